/*
 * Holds one share platform's icon resource id and display name, with the dialog it belongs to.
 */
package com.brimetro.cpnews.view;

/** One platform of the share sheet: its icon and name. */
class ShareItem {

    final ShareDialog dialog;
    int iconId;
    String name;

    ShareItem(ShareDialog dialog) {
        this.dialog = dialog;
    }
}
