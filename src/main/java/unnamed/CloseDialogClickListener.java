/*
 * Closes the one-button dialog that BookOrderResponseListener shows for result code 1123; clicking
 * does nothing beyond dismissing it.
 */
package unnamed;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
	final BookOrderResponseListener owner;

	CloseDialogClickListener(BookOrderResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
