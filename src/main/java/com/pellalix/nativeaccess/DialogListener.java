/*
 * Callback with no arguments that runs when a dialog button is pressed.
 */
package com.pellalix.nativeaccess;

public interface DialogListener {
    void onClick();
}
