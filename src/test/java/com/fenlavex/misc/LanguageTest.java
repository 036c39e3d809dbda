/*
 * Switches the language by locale code and checks the naming prompt and one notification text for
 * each.
 */
package com.fenlavex.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTest {
	@Test
	public void eachLanguageGivesItsNamingAndNotificationTexts() {
		String[][] expected = { { "pt_BR", "Nome do seu Hippo", "está com fome!" }, { "es", "El nombre de su Hippo", "es sucio!" },
				{ "ru", "Назовите ваш Hippo", "устал!" }, { "pl", "Nazwij Hippo", "jest głodny!" }, { "de", "Name your Hippo", "is dirty!" } };
		// need[i] picks which notification text is checked for language i.
		int[] need = { 0, 1, 2, 0, 1 };
		for (int i = 0; i < expected.length; i++) {
			Language.setLanguage(expected[i][0]);
			assertEquals(expected[i][1], Language.NAMING);
			assertEquals(expected[i][2], Language.NOTIFICATION[need[i]]);
		}
	}
}
