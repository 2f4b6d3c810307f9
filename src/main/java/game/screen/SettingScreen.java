/*
 * Sound and vibration options panel. `init` copies the canvas flags into working copies
 * `sound_now` and `vib_now`, and all edits change only those copies. OK (select, option or a tap
 * on its label) writes them back and calls `saveData(true)`. Back (exit or a tap on its label)
 * drops them. `curr_set_sound` picks the row that arrows and left/right keys act on. After either
 * button the screen removes itself and uses `LastScreenId` to reopen the caller: a `LoseScreen`
 * with both views shown, an `IGMScreen` given 2 after OK or 1 after back, or only `dgView` shown
 * for the cover.
 */
package game.screen;

import android.view.View;

import com.gt.game.ballanceball.R;

import game.GameConst;
import game.Globe;
import game.Size_Reforence_data;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SettingScreen extends BaseScreen {
    
    /**
     * Label and value column x positions, taken from `Size_Reforence_data`.
     */
    private static final int SETTING_TXT_LEFT = Size_Reforence_data.SETTING_TXT_LEFT;

    private static final int SETTING_SET_LEFT = Size_Reforence_data.SETTING_SET_LEFT;

    /**
     * True when the sound row is selected, false for the vibrate row.
     */
    private boolean curr_set_sound;

    private boolean sound_now;
    private boolean vib_now;

    private Image imgOption = null;
	private Image imgArrow = null;
	/**
	 * Id of the screen that opened this one; the no-argument constructor leaves it 0.
	 */
	private int LastScreenId = 0;

	public SettingScreen() {
		super(GameConst.SCREEN_SETTING);
	}

	public SettingScreen(int screen) {
		super(GameConst.SCREEN_SETTING);
		LastScreenId = screen;
	}

    public void init() {
        sound_now = canvas.sound_on;

        vib_now = canvas.vib_on;
        curr_set_sound = true;

		imgArrow = canvas.loadImage("arrow.png");
		imgOption = canvas.loadImage("option.png");

    }

	public void update() {
		
		// The x expression cancels to `SETTING_SET_LEFT`, so tapping a row's current On/Off text
		// selects that row. The sound row top is screenHeight/2 - optionHeight*23/100, and the
		// vibrate row top is screenHeight/2 - 9.
		if(canvas.onPointerReleased(
				SETTING_SET_LEFT - imgArrow.getWidth() / 2 - 20 + imgArrow.getWidth() / 2 + 20, Globe.screenHeight
						/ 2 - imgOption.getHeight() * 23 / 100,
				Common_Get_String_Width(sound_now ? R.string.on
						: R.string.off), imgArrow.getHeight() + 10)) {
			curr_set_sound = true;
		} else if (canvas.onPointerReleased(
				SETTING_SET_LEFT - imgArrow.getWidth() / 2 - 20 + imgArrow.getWidth() / 2 + 20, Globe.screenHeight
						/ 2 - 4 - 5,
				Common_Get_String_Width(vib_now ? R.string.on
						: R.string.off), imgArrow.getHeight() + 10)) {
			curr_set_sound = false;
		}
		if (curr_set_sound) {
			
			// The left arrow zone ends at `SETTING_SET_LEFT` and the right one starts at the end
			// of the value text. Each is arrowWidth/2+20 wide, so a 40 px arrow gives 40 px zones.
			// Only the selected row's arrows are tested, and either arrow flips the value because
			// there are just two.
			if (canvas.onPointerReleased(SETTING_SET_LEFT - imgArrow.getWidth() / 2 - 20, Globe.screenHeight / 2
					- imgOption.getHeight() * 23 / 100, imgArrow.getWidth() / 2 + 20, imgArrow.getHeight() + 10)) {
				sound_now = !sound_now;
			} else if (canvas.onPointerReleased(SETTING_SET_LEFT + Common_Get_String_Width(sound_now ? R.string.on : R.string.off), 
					Globe.screenHeight / 2 - imgOption.getHeight() * 23 / 100, imgArrow.getWidth() / 2 + 20, imgArrow.getHeight() + 10)) {
				sound_now = !sound_now;
			}
		} else {
			
			if (canvas.onPointerReleased(SETTING_SET_LEFT - imgArrow.getWidth() / 2 - 20, Globe.screenHeight / 2 - 4 - 5, imgArrow
					.getWidth() / 2 + 20, imgArrow.getHeight() + 10)) {
				vib_now = !vib_now;
			} else if (canvas.onPointerReleased(SETTING_SET_LEFT + Common_Get_String_Width(vib_now ? R.string.on : R.string.off), 
					Globe.screenHeight/2 - 4 - 5, imgArrow.getWidth() / 2 + 20, imgArrow.getHeight() + 10)) {
				vib_now = !vib_now;
			}
		}

		// With two rows, up and down both just swap the selection.
		if (canvas.onKeyReleased(GameConst.KEY_UP) || canvas.onKeyReleased(GameConst.KEY_DOWN)) {
			curr_set_sound = !curr_set_sound;
		}

        if (canvas.onKeyReleased(GameConst.KEY_LEFT) || canvas.onKeyReleased(GameConst.KEY_RIGHT)) {
			if (curr_set_sound) {
				sound_now = !sound_now;
			} else {
				vib_now = !vib_now;
			}
		}
		
		// The OK tap area sits 10 px inside the panel's left edge, sized to the OK string, at the
		// same spot `paint` draws it.
		if (canvas.onKeyReleased(GameConst.KEY_SELECT)
				|| canvas.onKeyReleased(GameConst.KEY_OPTION)
				||canvas.onPointerReleased(((SCREEN_WIDTH - imgOption.getWidth()) >> 1) + 10,
						SCREEN_HEIGHT / 2 + imgOption.getHeight() * 27 / 100, Common_Get_String_Width(R.string.ok), Common_Get_String_Height())) {
			canvas.sound_on = sound_now;
			canvas.vib_on = vib_now;

			// Written to the canvas before saving so that `saveData` sees the new values.
			canvas.saveData(true);
			canvas.removeScreen(this);
			// A new `LoseScreen` runs its own `init`, which also repositions the views.
			if(LastScreenId == GameConst.SCREEN_LOSE) {
				canvas.appendActiveScreen(new LoseScreen());
				GameActivity.adView.setVisibility(View.VISIBLE);
				GameActivity.dgView.setVisibility(View.VISIBLE);
			}else if(LastScreenId == GameConst.SCREEN_IGM) {
				canvas.appendActiveScreen(new IGMScreen(2));
			}else if(LastScreenId == GameConst.SCREEN_COVER) {
				GameActivity.dgView.setVisibility(View.VISIBLE);
			}
		} else if (canvas.onKeyReleased(GameConst.KEY_EXIT)
				|| canvas.onPointerReleased(((SCREEN_WIDTH - imgOption.getWidth()) >> 1) + imgOption.getWidth() - 10
						- Common_Get_String_Width(R.string.back),
				SCREEN_HEIGHT / 2 + imgOption.getHeight() * 27 / 100, Common_Get_String_Width(R.string.back),
				Common_Get_String_Height())) {
			// Back leaves `canvas.sound_on` and `canvas.vib_on` untouched, so the edits are
			// discarded.
			canvas.removeScreen(this);
			if(LastScreenId == GameConst.SCREEN_LOSE) {
				canvas.appendActiveScreen(new LoseScreen());
				GameActivity.adView.setVisibility(View.VISIBLE);
				GameActivity.dgView.setVisibility(View.VISIBLE);
			}else if(LastScreenId == GameConst.SCREEN_IGM) {
				canvas.appendActiveScreen(new IGMScreen(1));
			}else if(LastScreenId == GameConst.SCREEN_COVER) {
				GameActivity.dgView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void clear() {
	}

	/**
	 * Counts `paint` calls and drives the arrow wobble.
	 */
	private int frames = 0;

	public void paint(Graphics g) {
		int posx = 0;

		frames++;
		g.setFont(canvas.fontNormal);
		g.drawImage(imgOption, (Globe.screenWidth - imgOption.getWidth()) / 2, (Globe.screenHeight - imgOption
				.getHeight()) / 2, 20);

		Draw_String(g, R.string.sound, SETTING_TXT_LEFT, Globe.screenHeight / 2 - imgOption.getHeight()
				* 23 / 100, GT_RGB(189,108,28));
		Draw_String(g, sound_now ? R.string.on : R.string.off, SETTING_SET_LEFT, Globe.screenHeight /
				2 - imgOption.getHeight() * 23 / 100, GT_RGB(189,108,28));

		Draw_String(g, R.string.vibrate, SETTING_TXT_LEFT, Globe.screenHeight / 2 - 10, GT_RGB(189,108,28));
		Draw_String(g, vib_now ? R.string.on : R.string.off, SETTING_SET_LEFT, Globe.screenHeight / 2 
				- 10, GT_RGB(189,108,28));
		


		if (curr_set_sound) {
			// `posx` is the right end of the selected value text, where the right arrow starts.
			posx = SETTING_SET_LEFT + Common_Get_String_Width(sound_now ? R.string.on : R.string.off);
		} else {
			posx = SETTING_SET_LEFT + Common_Get_String_Width(vib_now ? R.string.on : R.string.off);
		}

		if (curr_set_sound) {
			// The arrow image holds the left arrow in its left half and the right arrow in its
			// right half. Anchor 24 (TOP|RIGHT) ends the left arrow 6 px before the value, and
			// anchor 20 starts the right one 6 px after it. `frames/8%2` pushes both outward by 1
			// px on paints 8–15, 24–31 and so on.
			g.drawRegion(imgArrow, 0, 0, imgArrow.getWidth() >> 1, imgArrow.getHeight(), 0, SETTING_SET_LEFT - 6
					- frames / 8 % 2, Globe.screenHeight / 2 - imgOption.getHeight() * 21 / 100, 24);
			g.drawRegion(imgArrow, imgArrow.getWidth() >> 1, 0, imgArrow.getWidth() >> 1, imgArrow.getHeight(), 0, posx
					+ 6 + frames / 8 % 2, Globe.screenHeight / 2 - imgOption.getHeight() * 21 / 100, 20);
		} else {
			g.drawRegion(imgArrow, 0, 0, imgArrow.getWidth() >> 1, imgArrow.getHeight(), 0, SETTING_SET_LEFT - 6
					- frames / 8 % 2, Globe.screenHeight / 2 - 4, 24);
			g.drawRegion(imgArrow, imgArrow.getWidth() >> 1, 0, imgArrow.getWidth() >> 1, imgArrow.getHeight(), 0, posx
					+ 6 + frames / 8 % 2, Globe.screenHeight / 2 - 4, 20);
		}


		// The labels are drawn at the tap rectangles used in `update`; back is right-aligned 10 px
		// inside the panel's right edge.
		Common_Strock_String(g, R.string.ok, ((SCREEN_WIDTH - imgOption.getWidth()) >> 1) + 10,
				SCREEN_HEIGHT / 2 + imgOption.getHeight() * 27 / 100, GT_COLOR_WHITE,GT_RGB(142,44,10));
		Common_Strock_String(g, R.string.back, ((SCREEN_WIDTH - imgOption.getWidth()) >> 1) + imgOption.getWidth() - 10
				- Common_Get_String_Width(R.string.back), SCREEN_HEIGHT / 2 + imgOption.getHeight() * 27 / 100,
				GT_COLOR_WHITE,GT_RGB(142,44,10));
		
	}

	
}
