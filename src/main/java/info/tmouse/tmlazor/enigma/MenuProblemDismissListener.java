/*
 * Click listener for the unhandled-menu dialog's neutral button; its body is empty, so AlertDialog
 * simply closes itself after the click as it does for any button.
 */
package info.tmouse.tmlazor.enigma;

import android.content.DialogInterface;

final class MenuProblemDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    MenuProblemDismissListener(MenuActionHandler actionhandler)
    {
    	handler = actionhandler;
    }


	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		
	}

    final MenuActionHandler handler;
}
