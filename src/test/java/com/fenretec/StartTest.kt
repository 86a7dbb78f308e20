package com.fenretec

import com.fenretec.databinding.FragmentIntroBinding
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.ui.main.view.fragment.IntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppHost() {

    @Test
    fun freshInstallShowsIntroAfterSplash() {
        setUpHost()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        idle(600)
        val intro = activity.supportFragmentManager.fragments.single() as IntroFragment
        val binding = FragmentIntroBinding.bind(intro.requireView())
        assertTrue(binding.terms.text.toString().startsWith(activity.getString(R.string.agree_on_terms1)))
        assertTrue(binding.btnGrantPermission.isShown)
        assertEquals(activity.getString(R.string.give_permission), binding.btnGrantPermission.text.toString())
    }
}
