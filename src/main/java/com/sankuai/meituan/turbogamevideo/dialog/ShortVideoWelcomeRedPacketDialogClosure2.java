/*
 * A Runnable that holds one ShortVideoWelcomeRedPacketDialog. When run, it moves the dialog's show
 * progress from hide to newUserGuide and resets its show time to 0 through the dialog's static
 * accessors. If progress is anything other than hide, it does nothing.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public final class ShortVideoWelcomeRedPacketDialogClosure2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoWelcomeRedPacketDialog dialog;

    public ShortVideoWelcomeRedPacketDialogClosure2(ShortVideoWelcomeRedPacketDialog shortVideoWelcomeRedPacketDialog) {
        this.dialog = shortVideoWelcomeRedPacketDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A dialog that is still hidden moves on to the new-user guide step
        if (ShortVideoWelcomeRedPacketDialog.getShowProgress(this.dialog) == ShortVideoWelcomeRedPacketDialog.ShowProgress.hide) {
            ShortVideoWelcomeRedPacketDialog.setShowProgress(this.dialog, ShortVideoWelcomeRedPacketDialog.ShowProgress.newUserGuide);
            ShortVideoWelcomeRedPacketDialog.setShowTime(this.dialog, 0L);
        }
    }
}
