package com.gt.game.ballanceball;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void resourcesKeepTheirIdsAndResolveByName() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals(0x7f060021, R.string.ask_exit);
		assertEquals(R.raw.succeed, res.getIdentifier("succeed", "raw", "com.gt.game.ballanceball"));
		assertEquals("Your score is 7. Upload 7 points?", res.getString(R.string.up_score_prompt, 7, 7));
		assertEquals(6, res.getStringArray(R.array.main_menu).length);
	}
}
