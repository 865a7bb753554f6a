/*
 * Schedules a daily wake-up broadcast to MyNotificationPublisher when a reminder toggle is
 * switched on, and forwards refresh requests to a Controller. The same target is cast to
 * MainActivity in onToggle and to Controller in onRefresh, so it must be the type the called
 * method expects.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import app.base.Controller
import app.util.Callback
import app.util.ClickListener
import app.util.ValueListener
import com.teltator.bengalidictionary.MainActivity
import com.teltator.bengalidictionary.notification.MyNotificationPublisher
import java.util.Calendar

class ReminderToggleListener(val target: Any) : ValueListener, ClickListener, Callback {

    override fun onToggle(newValue: Any?) {
        // A null or non-Boolean value throws here; false skips scheduling entirely.
        val toggle = newValue as Boolean
        val mainActivity = target as MainActivity

        if (toggle) {
            val intent = Intent(mainActivity.applicationContext, MyNotificationPublisher::class.java)
            intent.putExtra("title", "robin")
            intent.putExtra("desp", "robin === ")
            val pendingIntent = PendingIntent.getBroadcast(mainActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val futureInMillis = SystemClock.elapsedRealtime()
            val alarmManager = mainActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Cancelling the matching PendingIntent first means re-enabling replaces the earlier
            // alarm instead of adding a second one.
            alarmManager.cancel(pendingIntent!!)

            val calendar = Calendar.getInstance()
            val today = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 8)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)

            // Example: toggled at 09:30, today's 08:00 has passed, so the first alarm moves to
            // 08:00 tomorrow; at 07:00 it fires today.
            if (today.after(calendar)) {
                Log.d("Hey", "Added a day")
                calendar.add(Calendar.DATE, 1)
            }

            // RTC_WAKEUP follows wall-clock time and wakes the device; 86400000 ms is a 24-hour
            // repeat.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                86400000L,
                pendingIntent
            )
        }
    }

    override fun onRefresh() {
        val controller = target as Controller
        controller.refresh()
    }
}
