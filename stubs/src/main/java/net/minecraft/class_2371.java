// Stand-in for Minecraft's DefaultedList (intermediary class_2371): a fixed-size list.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;

    private class_2371(int size, E defaultValue) {
        this.elements = new Object[size];
        Arrays.fill(elements, defaultValue);
    }

    /** ofSize */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(size, defaultValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        E old = (E) elements[index];
        // Takes null as well, where Minecraft's DefaultedList rejects a null element.
        elements[index] = element;
        return old;
    }

    @Override
    public int size() {
        return elements.length;
    }
}
