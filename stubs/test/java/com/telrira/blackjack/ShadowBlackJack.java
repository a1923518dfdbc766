// Stand-in for the game's native library, which this machine cannot load: a Robolectric shadow that
// answers BlackJack's native questions. The game's 868x492 frame is landscape.
package com.telrira.blackjack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(BlackJack.class)
public class ShadowBlackJack extends ShadowActivity {

	@Implementation
	protected static boolean nativeIsDebug() {
		return BuildConfig.DEBUG;
	}

	@Implementation
	protected static boolean nativeIsLandScape() {
		return true;
	}
}
