/*
 * Dialog button handler that closes the activity hosting the HomeFragment it was built with.
 */
package app.cricket.ui;

import android.content.DialogInterface;

public class ExitOnClickListener implements
        DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }

    public ExitOnClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
