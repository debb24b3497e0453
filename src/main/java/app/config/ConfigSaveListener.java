package app.config;

import com.supervpnfastusa.app.androidUtils.FastDb;

public final class ConfigSaveListener implements v2.p_2.b_2 {
    public static final ConfigSaveListener INSTANCE = new ConfigSaveListener();

    @Override
    public final void b(Object obj) {
        String str = (String) obj;
        FastDb fastDb = AppSettings.database;
        try {
            AppSettings.saveString(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FastDb fastDb2 = AppSettings.database;
        fastDb2.putInt("last_file_config", fastDb2.prefs.getInt("Y29uZmlnX3ZlcnNpb24=", 0));
    }
}
