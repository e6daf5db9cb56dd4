/*
 * Describes chip containers to accessibility services. When the host's first child is a zb.a view,
 * the node takes its class, checkability, checked and enabled state and description from that
 * child. Any other host is reported as a plain View.
 */
package com.google.android.libraries.navigation.internal.chip;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

final class ChipAccessibilityDelegate extends View.AccessibilityDelegate {
    ChipAccessibilityDelegate() {
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        // Only the first child is checked, so a host with no children or with a different first
        // child falls through to the plain View class name below.
        if ((host instanceof ViewGroup) && ((ViewGroup) host).getChildCount() > 0 && (((ViewGroup) host).getChildAt(0) instanceof com.google.android.libraries.navigation.internal.zb.a)) {
            com.google.android.libraries.navigation.internal.zb.a child = (com.google.android.libraries.navigation.internal.zb.a) ((ViewGroup) host).getChildAt(0);
            // The same static y() result chooses both the reported class name and setCheckable, so
            // the node is announced as a toggle only when it returns true.
            if (com.google.android.libraries.navigation.internal.zb.a.y()) {
                accessibilityNodeInfo.setClassName("android.widget.CompoundButton");
            } else {
                accessibilityNodeInfo.setClassName("android.widget.Button");
            }
            // Clickability comes from the host, while the checked, enabled and description values
            // come from the child.
            accessibilityNodeInfo.setClickable(host.isClickable());
            accessibilityNodeInfo.setCheckable(com.google.android.libraries.navigation.internal.zb.a.y());
            accessibilityNodeInfo.setChecked(child.isChecked());
            accessibilityNodeInfo.setEnabled(child.isEnabled());
            accessibilityNodeInfo.setContentDescription(child.getContentDescription());
            // Returning here stops the fallback below from overwriting the class name just set.
            return;
        }
        accessibilityNodeInfo.setClassName("android.view.View");
    }
}
