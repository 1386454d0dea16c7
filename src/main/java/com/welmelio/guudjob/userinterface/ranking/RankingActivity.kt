/*
 * Shows a user's rankings as two swipeable pages backed by UserRankingPagerAdapter, with the user
 * id read from the intent extra. onCreate sets the layout and toolbar, builds the two tab titles
 * from string resources and installs the adapter. Linking the tab layout to the pager is posted to
 * run later.
 */
package com.welmelio.guudjob.userinterface.ranking

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.guudjob.aconnect.R
import app.ranking2.UserRankingPagerAdapter
import org.jetbrains.anko.startActivity

class RankingActivity : AppCompatActivity() {

    companion object {
        fun start(fragment: Fragment, userId: String) {
            fragment.activity?.startActivity<RankingActivity>("userId" to userId)
        }
    }

    /**
     * Throws on first access if the extra is missing; start always provides it.
     */
    private val userId by lazy { intent.getStringExtra("userId")!! }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranking)
        setupToolbar()
        // The posted runnable runs after onCreate returns, when the adapter below is already set,
        // so setupWithViewPager sees a pager with pages.
        findViewById<TabLayout>(R.id.tabLayout).post { setupTabs() }

        val viewPager = findViewById<ViewPager>(R.id.viewPager)

        // Titles are resolved to strings here, in the order first tab then second, before being
        // handed to the adapter.
        val tabTitles = listOf(
            R.string.ranking_screen_first_tab_title,
            R.string.ranking_screen_second_tab_title
        ).map { getString(it) }

        viewPager.adapter = UserRankingPagerAdapter(userId, tabTitles, supportFragmentManager)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupTabs() {
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))

    }

}
