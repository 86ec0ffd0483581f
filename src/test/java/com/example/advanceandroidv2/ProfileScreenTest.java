/*
 * Runs the profile list screen end to end. New profiles are named through PlatReNameActivity, and
 * empty and duplicate names are refused. Profiles are then renamed, copied, enabled and removed
 * through each entry's menu, with Const.filename_temp and the name in the pad's slot checked after
 * each step. name consumes the next started intent and confirms with the first RoundView. menu
 * taps an entry, then a menu row by its vertical offset. message reads the last TextView as the
 * error tip.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.activity.PlatReNameActivity;
import com.example.advanceandroidv2.mode.file.S_Files;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.platform.CreatePlatView;
import com.example.advanceandroidv2.view.platform.PlatEditView;
import com.example.advanceandroidv2.view.platform.PlatSettingView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileScreenTest extends Connected {
    /**
     * Set by the test before name or menu is called, since both search this activity.
     */
    PlatFormActivity profiles;

    /** Types the name into the name screen that the profiles screen opened, and confirms it. */
    private PlatReNameActivity name(String text) {
        Intent intent = shadowOf(profiles).getNextStartedActivity();
        assertEquals(PlatReNameActivity.class.getName(), intent.getComponent().getClassName());
        PlatReNameActivity screen = Robolectric.buildActivity(PlatReNameActivity.class, intent).setup().get();
        ((EditText) Host.find(screen.getWindow().getDecorView(), EditText.class, v -> true)).setText(text);
        List<View> buttons = new ArrayList<>();
        Host.all(screen.getWindow().getDecorView(), RoundView.class, buttons);
        // The first RoundView found on the name screen is treated as the confirm button.
        buttons.get(0).performClick();
        return screen;
    }

    private static String message(PlatReNameActivity screen) {
        List<View> texts = new ArrayList<>();
        Host.all(screen.getWindow().getDecorView(), TextView.class, texts);
        View tip = texts.get(texts.size() - 1);
        // A hidden tip counts as no message, so an accepted name yields "".
        return tip.getVisibility() == View.VISIBLE ? ((TextView) tip).getText().toString() : "";
    }

    /** Opens the menu of the profile listed at index (the current one comes first), picks a row. */
    private void menu(int index, int row) {
        List<View> edits = new ArrayList<>();
        Host.all(profiles.getWindow().getDecorView(), PlatEditView.class, edits);
        // A tap at (5, 5) inside the entry opens its PlatSettingView menu.
        Host.tap(edits.get(index), 5, 5);
        // Rows are 30 scaled units apart from 70, so rows 0 to 3 sit at 70, 100, 130 and 160; the
        // test uses row 0 to enable, 1 to rename, 2 to copy and 3 to delete.
        Host.tap(Host.find(profiles.getWindow().getDecorView(), PlatSettingView.class, v -> true), UIUtils.getCWidth(100), UIUtils.getCWidth(70 + 30 * row));
    }

    private String padSlotName() {
        int[] name = new int[32];
        // The name is 32 values starting at byte 10 of the pad's config (6 + 4), each masked to
        // 0..255 so negative bytes do not sign-extend.
        for (int i = 0; i < 32; i++) name[i] = pad.config[6 + 4 + i] & 0xFF;
        return S_Files.unicode2String(name);
    }

    @Test
    public void profilesAreCreatedRenamedCopiedEnabledAndRemoved() {
        // Set to 2 before PlatFormActivity is built, the same value UnreadSlotsTest uses for this
        // screen.
        com.example.advanceandroidv2.mode.Const.keyevent = 2;
        profiles = Robolectric.buildActivity(PlatFormActivity.class).setup().get();
        View create = Host.find(profiles.getWindow().getDecorView(), CreatePlatView.class, v -> true);

        Host.tap(create, 5, 5);
        PlatReNameActivity empty = name("");
        assertEquals("Profile name cannot be empty", message(empty));
        assertFalse(empty.isFinishing());
        Host.tap(create, 5, 5);
        assertTrue(name("Race").isFinishing());
        Host.tap(create, 5, 5);
        PlatReNameActivity again = name("Race");
        assertEquals("Profile already exists", message(again));
        // After the refused duplicate, the list still holds a single Race.
        assertEquals(Arrays.asList("Race"), Const.filename_temp);

        menu(0, 1);
        name("Rally");
        assertEquals(Arrays.asList("Rally"), Const.filename_temp);
        menu(0, 2);
        name("Rally 2");
        assertEquals(Arrays.asList("Rally", "Rally 2"), Const.filename_temp);

        // Enabling Rally writes it to the pad. After the wait it is Const.filename and the slot's
        // name, and filename_temp lists only the other profile.
        menu(0, 0);
        Host.idle(1.5);
        assertEquals("Rally", Const.filename);
        assertEquals("Rally", padSlotName());
        assertEquals(0, com.example.advanceandroidv2.mode.Const.m_isshow);
        assertEquals(Arrays.asList("Rally 2"), Const.filename_temp);

        // Index 1 is Rally 2, listed after the current Rally; deleting it leaves filename_temp
        // empty.
        menu(1, 3);
        assertEquals(Arrays.asList(), Const.filename_temp);
        // Deleting the enabled profile clears both Const.filename and the name held on the pad.
        menu(0, 3);
        Host.idle(1.5);
        assertEquals("", Const.filename);
        assertEquals("", padSlotName());
    }
}
