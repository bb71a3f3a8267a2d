// Plays the launcher's part for the icon pack, which a launcher (the host) loads and none can be had here:
// run under Robolectric, it finds the pack and reads its icons by name, as a launcher does.
// mvn -q test -Dtest=LauncherExample -Dcomponents="com.android.browser/com.android.browser.BrowserActivity com.example/.Missing"
package com.solrotix.nyancat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    @Test
    public void run() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK");
        // Every pack found is reported; with no match the loop body never runs and nothing is
        // printed.
        for (ResolveInfo pack : packageManager.queryIntentActivities(query, 0)) {
            String packageName = pack.activityInfo.packageName;
            System.out.printf("pack %s \"%s\" icon 0x%x%n",
                    packageName, pack.loadLabel(packageManager), pack.getIconResource());
            Resources resources = packageManager.getResourcesForApplication(packageName);
            // The array is looked up by name in the pack's resources rather than through R, since
            // a launcher has no access to the pack's generated classes.
            String[] names = resources.getStringArray(resources.getIdentifier("theme_iconpack", "array", packageName));
            System.out.println(names.length + " icons");
            String components = System.getProperty("components", "").trim();
            // With the property unset or blank, only the icon names are printed.
            if (components.isEmpty()) {
                for (String name : names) {
                    System.out.println(name);
                }
                continue;
            }
            // Splitting on whitespace lets one property carry several flattened component names.
            for (String component : components.split("\\s+")) {
                // For example, "com.android.browser/com.android.browser.BrowserActivity" yields
                // "com_android_browser_browseractivity", and "com.example/.Missing" expands to
                // com.example.Missing and yields "com_example_missing".
                String name = ComponentName.unflattenFromString(component).getClassName().toLowerCase().replace('.', '_');
                int id = resources.getIdentifier(name, "drawable", packageName);
                // getIdentifier returns 0 for a name the pack lacks, so such a component falls
                // back to its own icon.
                if (id == 0) {
                    System.out.printf("%s: no icon %s, the app keeps its own%n", component, name);
                    continue;
                }
                Drawable icon = resources.getDrawable(id, null);
                System.out.printf("%s: %s 0x%x %dx%d%n",
                        component, name, id, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
        }
    }
}
