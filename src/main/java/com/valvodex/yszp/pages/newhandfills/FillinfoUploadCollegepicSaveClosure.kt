package com.valvodex.yszp.pages.newhandfills

import com.valvodex.yszp.util.ZpBaseTask

/**
 * Holds no state, so one shared instance can serve any number of tasks.
 */
internal object FillinfoUploadCollegepicSaveClosure : ZpBaseTask.TaskDoneListener {
    override fun taskDonListen(result: Any?) {
        // The task result is ignored.
    }
}
