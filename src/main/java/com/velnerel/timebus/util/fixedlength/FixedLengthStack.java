/*
 * Holds the newest elements in a fixed-capacity ring: push writes one past the newest slot and,
 * once full, overwrites the oldest, pop removes the newest, and get reads by position counted from
 * the oldest. Every method shares the two cursors, mIndex for the newest slot and mStartIndex for
 * the oldest. size() is derived from these cursors alone, and both are -1 while empty.
 */
package com.velnerel.timebus.util.fixedlength;

import java.util.Arrays;

// 固定长度的栈，存满之后新数据覆盖最早的数据
public class FixedLengthStack<E> implements IFixedLengthStack<E> {

    @Override
    public String toString() {
        // Prints the slots in array order, not oldest-first, plus both cursors.
        return "FixedLengthStack{" +
                "mData=" + Arrays.toString(mData) +
                "--Size-->" + size() +
                "--mIndex-->" + mIndex +
                "--mStartIndex-->" + mStartIndex +
                '}';
    }

    private int mCount;
    private E[] mData;

    private int mIndex = -1;
    /**
     * Slot of the oldest element; stays 0 until the first overwrite moves it.
     */
    private int mStartIndex = -1;

    /**
     * Maps a position counted from the oldest element to an array slot. Once wrapped, the oldest
     * sits at mStartIndex. With mCount 5 and mStartIndex 2, lastEnd is 3, position 0 maps to slot 2
     * and position 3 to slot 0.
     */
    private int getRawIndex(int index) {
        if (mStartIndex == 0) {
            return index;
        }

        if (mStartIndex == -1) {
            return index;
        }

        int lastEnd = mCount - mStartIndex;
        int dataIndex = mCount - lastEnd + index;
        if (dataIndex < mCount) {
            return dataIndex;
        }

        return index - lastEnd;
    }

    public FixedLengthStack(int count) {
        if (count < 1) {
            throw new IllegalArgumentException("mCount must > 0");
        }
        mCount = count;

        makeEmptyData(mCount);
    }

    private void makeEmptyData(int count) {
        // Java cannot create an E[] directly, so an Object[] is cast; the array never leaves the
        // class.
        mData = (E[]) new Object[count];
    }

    /**
     * Runs before push moves mIndex, so mIndex is still the previous newest slot. With capacity 3
     * and slots 0 to 2 filled, the next push writes slot 0, so the oldest becomes slot 1.
     */
    private void moveBeginIndex(int begin) {
        if (mStartIndex == -1) {     // 单独处理第一次addData 之前 = -1 不需要移动开始游标 初始为-1的原因就是为了处理数据为空时
            mStartIndex = 0;
        } else if (mStartIndex == 0) { // 还未覆盖过数据，写满后回到0时开始覆盖
            if (mIndex == mCount - 1) {
                if (begin == 0) {
                    mStartIndex = 1;
                }
            }
        } else if (begin == mStartIndex) {
            // 已经在覆盖数据，开始游标跟随写入位置后移，超出Count则回到0
            int newBegin = begin + 1;
            if (newBegin < mCount) {
                mStartIndex = newBegin;
            } else {
                mStartIndex = 0;
            }
        }
    }

    private int nextIndex(int index) {
        if (index == -1) {
            return 0;
        } else {
            if (index >= mCount - 1) {
                return 0;
            } else {
                return index + 1;
            }
        }
    }

    /**
     * When the only element goes, both cursors return to -1, so size() is 0 and the next push
     * starts at slot 0.
     */
    private void preIndex() {
        int preIndex;
        int size = size();
        if (size == 0) {
            preIndex = -1;
        } else if (size == 1) {
            preIndex = -1;
            mStartIndex = -1;
        } else {
            preIndex = mIndex - 1;
            if (preIndex < 0) {
                preIndex = mCount - 1;
            }
        }
        mIndex = preIndex;
    }


    @Override
    public E get(int index) {
        // Checked against capacity, not size(); a slot outside the live range holds null once it
        // is popped or if it was never filled.
        if (index >= mCount) {
            throw new IllegalArgumentException("max is--" + mCount + "--index is-->" + mIndex);
        }

        int rawIndex = getRawIndex(index);
        return mData[rawIndex];
    }

    public E getLast() {
        if (isEmpty()) {
            return null;
        }

        // Returns what pop would remove, without removing it.
        return mData[mIndex];
    }

    @Override
    public boolean isEmpty() {
        return size() < 1;
    }


    @Override
    public E pop() {
        if (isEmpty()) {
            return null;
        }

        E value = mData[mIndex];
        mData[mIndex] = null;
        preIndex();
        return value;
    }

    @Override
    public void push(E e) {
        int begin = nextIndex(mIndex);
        mData[begin] = e;

        moveBeginIndex(begin);
        // Set last because moveBeginIndex reads the previous newest slot.
        mIndex = begin;
    }

    @Override
    public int size() {
        if (mStartIndex == -1) {
            return 0;
        } else if (mStartIndex == 0) {
            return mIndex + 1;
        }

        // Oldest right after newest means all slots are live: capacity 3, start 1, newest 0 gives
        // 3.
        if (mStartIndex - 1 == mIndex) {
            return mCount;
        }

        if (mIndex > mStartIndex) {
            return mIndex - mStartIndex + 1;
        }

        if (mIndex == mStartIndex) {
            return 1;
        }

        // Wrapped: capacity 5, start 3, newest 1 spans slots 3, 4, 0, 1, giving 2 + 2 = 4.
        return (mIndex + 1) + (mCount - mStartIndex);
    }
}
