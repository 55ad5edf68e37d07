/*
 * Hosts one fragment chosen at run time. start puts the fragment's class name and an optional
 * argument bundle into the intent. When the base class calls initializeViews, loadFragment reads
 * them back, builds the class through the fragment factory and places it in the container. The
 * hosted fragment is kept in a field so activity results can be passed on to it.
 */
package com.calvotia.read.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.gyf.immersionbar.ImmersionBar
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContainerActivity : Hilt_ContainerActivity<ActivityContainerBinding>() {

    private var fragment: Fragment? = null

    private fun loadFragment() {
        // Without a class name there is nothing to show, so the activity closes and returns before
        // touching the fragment manager.
        val cls = intent.getStringExtra(EXTRA_FRAGMENT_CLASS) ?: run { finish(); return }
        // After a configuration change the fragment manager restores the previous fragment itself;
        // reusing it here avoids a second instance and keeps the field pointing at the live one.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let { fragment = it; return }
        val bundle = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS)
        // The factory builds the fragment from its class name, so a name it cannot resolve makes
        // instantiate throw.
        val f = supportFragmentManager.fragmentFactory.instantiate(classLoader, cls)
        f.arguments = bundle
        supportFragmentManager.commit {
            replace(R.id.fragment_container, f)
        }
        fragment = f
    }

    override fun initializeViews() {
        super.initializeViews()
        loadFragment()
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results reach the hosted fragment first, then the default handling; the field stays null
        // if loadFragment returned early.
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_FRAGMENT_CLASS = "extra_fragment_class"
        const val EXTRA_FRAGMENT_ARGS = "extra_fragment_args"
        @JvmStatic
        fun start(cls: Class<*>, context: Context, args: Bundle?) {
            val intent = Intent(context, ContainerActivity::class.java).apply {
                // A null args bundle leaves the fragment with null arguments.
                putExtra(EXTRA_FRAGMENT_CLASS, cls.name)
                putExtra(EXTRA_FRAGMENT_ARGS, args)
            }
            context.startActivity(intent)
        }
    }
}
