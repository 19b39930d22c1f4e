// Stand-in for Kongzue DialogV3's BaseDialog: the dialog handed to button listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
