/*
 * Handles a row picked in a selection popup by storing the code of that experience entry as the
 * shared job seeker's resume_undergo value.
 */
package com.valvodex.yszp.pages.resums

import com.valvodex.yszp.beans.Undergo4JobSeekerData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow

import java.util.concurrent.atomic.AtomicReference

internal class CvEditBaseInfoFragmentGetSelectUndergoPopClosure(private val undergos: AtomicReference<List<Undergo4JobSeekerData>?>) : ShowSelecOnItemPopuWindow.Doforchoose {
    override fun dosomesth(i: Int) {
        YszpConstant.userinfo_jobseekers.resume_undergo = undergos.get()!![i].code
    }

}
