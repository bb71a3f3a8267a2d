/*
 * Robolectric tests check that the app is found as a launcher icon pack and that its generated
 * resource ids agree with its resources. The first test queries the package manager for activities
 * in the icon-pack category. The second compares each drawable, string and array field with a
 * lookup by name, and the third checks that the picker array names exactly the drawables. All
 * three share the context and resources fields, taken from the Robolectric application.
 */
package com.solrotix.nyancat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void launcherFindsThePack() {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> packs = packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"), 0);
        // Exactly one activity must answer the category, so a second such activity or a misspelled
        // category in the manifest fails here.
        assertEquals(1, packs.size());
        ResolveInfo pack = packs.get(0);
        assertEquals("com.solrotix.nyancat", pack.activityInfo.packageName);
        assertEquals(resources.getString(R.string.app_name), pack.loadLabel(packageManager).toString());
        assertEquals(R.drawable.ic_launcher, pack.getIconResource());
    }

    @Test
    public void everyIdResolvesByName() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.string.class, R.array.class}) {
            for (Field field : type.getFields()) {
                // The class's simple name ("drawable", "string" or "array") serves as the resource
                // type, so each id must be reachable the way a launcher finds it, by name alone;
                // the field name labels the failure.
                assertEquals(field.getName(), field.getInt(null),
                        resources.getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName()));
                if (type == R.drawable.class) {
                    assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
                }
            }
        }
    }

    @Test
    public void iconPickerListsEveryIcon() {
        List<String> expected = new ArrayList<>();
        for (Field field : R.drawable.class.getFields()) {
            // ic_launcher is the pack's own app icon, checked in the first test, and is left out
            // of the picker list.
            if (!field.getName().equals("ic_launcher")) {
                expected.add(field.getName());
            }
        }
        String[] names = resources.getStringArray(R.array.theme_iconpack);
        // List equality is order-sensitive, so the array must name the drawables in the order
        // reflection returns the fields.
        assertEquals(expected, Arrays.asList(names));
        for (String name : names) {
            assertNotNull(name, resources.getDrawable(
                    resources.getIdentifier(name, "drawable", context.getPackageName()), null));
        }
    }
}
