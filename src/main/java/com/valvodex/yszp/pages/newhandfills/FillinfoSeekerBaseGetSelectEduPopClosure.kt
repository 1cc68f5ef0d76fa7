/*
 * Picker callback for education level: the chosen index i selects an entry of the list held in
 * edus, and that entry's code and name become the job seeker's resume_educ fields.
 */
package com.valvodex.yszp.pages.newhandfills

import com.valvodex.yszp.beans.EducData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import java.util.concurrent.atomic.AtomicReference

internal class FillinfoSeekerBaseGetSelectEduPopClosure(private val edus: AtomicReference<List<EducData>?>) : ShowSelecOnItemPopuWindow.Doforchoose {
    override fun dosomesth(i: Int) {
        YszpConstant.userinfo_jobseekers.resume_educ = edus.get()!![i].code
        YszpConstant.userinfo_jobseekers.resume_educ_name = edus.get()!![i].name
    }
}
