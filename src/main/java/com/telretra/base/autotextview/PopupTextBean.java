/*
 * Serializable holder for a target string and the span it occupies, where -1 marks an unset start
 * or end index.
 */
package com.telretra.base.autotextview;

import java.io.Serializable;

public class PopupTextBean implements Serializable {
    public String mTarget;
    public int mStartIndex = -1;
    public int mEndIndex = -1;

    public PopupTextBean(String target) {
        mTarget = target;
    }

    public PopupTextBean(String target, int startIndex) {
        mTarget = target;
        mStartIndex = startIndex;
        // With target "abc" at start 4, the end becomes 7, one past its last character; start -1
        // leaves both unset.
        if (-1 != startIndex) {
            mEndIndex = startIndex + target.length();
        }
    }

    public PopupTextBean(String target, int startIndex, int endIndex) {
        mTarget = target;
        mStartIndex = startIndex;
        mEndIndex = endIndex;
    }
}
