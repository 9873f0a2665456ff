/*
 * Declares the bounded stack contract: push, pop, size, an emptiness check and positional get.
 */
package com.velnerel.timebus.util.fixedlength;

public interface IFixedLengthStack<E> {

    E get(int index);

    boolean isEmpty();

    E pop();

    void push(E e);

    int size();
}
