/*
 * A Runnable that hands its button to one of two static calls chosen by kind: MaterialButton.a for
 * kind 0 and Dashboard.a for any other kind.
 */
package ui;

import com.google.android.material.button.MaterialButton;
import com.s.ko.Dashboard;

public final class MaterialButtonTask implements Runnable {

	public final int kind;

	public MaterialButtonTask(MaterialButton m, int kind) {
		this.kind = kind;
		this.m = m;
	}

	public final MaterialButton m;

	@Override
	public final void run() {

		switch (kind) {
		case 0:
			MaterialButton.a(m);
			return;
		default:
			Dashboard.a(m);
			return;
		}
	}

}
