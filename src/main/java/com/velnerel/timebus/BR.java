package com.velnerel.timebus;

/**
 * Binding variable ids, as the app's data-binding mapper numbers them.
 */
public class BR {
    public static final int viewModel = 33;
}
