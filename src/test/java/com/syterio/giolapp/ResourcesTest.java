/*
 * Checks under Robolectric that the app's manifest and resources agree with the generated R class.
 * The application's label, icon and banner must come from the expected resources. Every string and
 * drawable field must name an entry that resolves. The cell background must switch colour when
 * pressed. All tests read through one Resources object taken from the runtime application.
 */
package com.syterio.giolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void manifestGivesTheAppItsLabelIconAndBanner() {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(res.getString(R.string.app_name), info.loadLabel(pm).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertNotNull(info.loadIcon(pm));
        assertNotNull(info.loadBanner(pm));
    }

    @Test
    public void everyStringIdResolvesToItsOwnText() throws IllegalAccessException {
        // Reflection walks every public int field of R.string. Matching the entry name to the
        // field name catches ids that point at a different resource, and the field name becomes
        // the failure message.
        for (Field field : R.string.class.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), res.getResourceEntryName(id));
            assertFalse(field.getName(), res.getString(id).isEmpty());
        }
        assertThrows(Resources.NotFoundException.class, () -> res.getString(0x7f030000));
    }

    @Test
    public void everyDrawableIdLoadsAndTheCellBackFollowsPressing() throws IllegalAccessException {
        for (Field field : R.drawable.class.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), res.getResourceEntryName(id));
            assertNotNull(field.getName(), res.getDrawable(id, null));
        }
        // The current drawable must change with setState, and both casts fail unless each state
        // yields a ColorDrawable.
        Drawable cell = res.getDrawable(R.drawable.ssdk_oks_classic_platform_cell_back, null);
        cell.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(color(R.drawable.ssdk_oks_classic_platfrom_cell_back_sel), ((ColorDrawable) cell.getCurrent()).getColor());
        // An empty state array drops the pressed state, so the non-pressed item is chosen.
        cell.setState(new int[0]);
        assertEquals(color(R.drawable.ssdk_oks_classic_platfrom_cell_back_nor), ((ColorDrawable) cell.getCurrent()).getColor());
    }

    /**
     * Throws ClassCastException unless the resource is a ColorDrawable.
     */
    private int color(int id) {
        return ((ColorDrawable) res.getDrawable(id, null)).getColor();
    }
}
