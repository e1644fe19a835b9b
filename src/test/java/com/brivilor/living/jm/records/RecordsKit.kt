package com.brivilor.living.jm.records

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Applies to daily job [jobId] with [resumeId] through the app's JobApi; returns the post record id. */
fun apply(jobId: String, resumeId: String): String = JobApiHelper.getJobApi()
    .savePostRecord(RetrofitHelper.convertObjToBody(mapOf("ACB200" to jobId, "ACC210" to resumeId))).blockingFirst().result

/** The company side (not the app) invites the applicant of [postId]: kind 1 online, 2 offline. */
fun invite(postId: String, kind: Int, time: String = "2030-05-06 09:30:00"): String {
    val json = """{"UCD001":"$postId","UCF003":"$time","UCF004":"$kind"}"""
    val request = Request.Builder().url(Await.server() + "COM/JA/INTERVIEW/V1/CREATE")
        .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
    OkHttpClient().newCall(request).execute().use { return Regex("\"Result\":\"([^\"]+)\"").find(it.body()!!.string())!!.groupValues[1] }
}

/** Runs [open] from a plain host activity and starts the activity it launched. */
inline fun <reified T : Activity> launch(open: (Activity) -> Unit): T {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    open(host)
    val intent: Intent = shadowOf(host).nextStartedActivity
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
