// Stand-in for the notification builder that the app's support library ships under a shrunk name:
// it hands on to android.app.Notification.Builder.
package g0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class m_2 {
    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private CharSequence title;
    private CharSequence text;
    public Notification s = new Notification();
    public PendingIntent g;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void f(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    public void e(CharSequence title) {
        this.title = title;
    }

    public void d(CharSequence text) {
        this.text = text;
    }

    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(g)
                .build();
    }
}
