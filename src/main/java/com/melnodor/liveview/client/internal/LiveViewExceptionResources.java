/*
 * Builds a resource bundle whose keys are each exception type's code as a string and whose values
 * are its message templates, filled once in a static block.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.LiveViewExceptionType;

import java.util.ListResourceBundle;

/**
 * The exception message resource class for the LiveView exception types.
 *
 */
public final class LiveViewExceptionResources extends ListResourceBundle {
	private static final Object[][] CONTENTS =
		new Object[LiveViewExceptionType.values().length][2];

	static {
		int i = 0;
		for (LiveViewExceptionType et : LiveViewExceptionType.values()) {
			CONTENTS[i][0] = String.valueOf(et.getCode());
			CONTENTS[i++][1] = et.getTemplate();
		}

		/* replace null keys/values with junk. */
		for (Object[] entry : CONTENTS) {
			// A bundle cannot hold null keys or values, so any pair with a null half becomes a
			// placeholder pair.
			if (entry[0] == null
				|| entry[1] == null) {
				entry[1] = "unused";
				entry[0] = "unused";
			}
		}
	}

	@Override
	protected Object[][] getContents() {
		return CONTENTS;
	}
}
