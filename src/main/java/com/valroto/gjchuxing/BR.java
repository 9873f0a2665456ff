package com.valroto.gjchuxing;

/**
 * Binding property ids of the app: _all is a change of the whole object.
 */
public class BR {
    public static final int _all = 0;
}
