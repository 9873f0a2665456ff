/*
 * Checks the data-binding registry. Inflating through DataBindingUtil must give the generated
 * binding classes, both for a layout of this app and for one from the bus module. The app's own
 * DataBinderMapperImpl must refuse a root whose tag names another layout, throw when the tag is
 * missing, answer null for a layout it does not own, and map BR id 33 to "viewModel".
 */
package com.valroto.gjchuxing

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.valroto.gjchuxing.databinding.DialogToolsBindingImpl
import com.velnerel.timebus.databinding.ItemWayBindingImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BinderMapperTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eachLayoutGetsItsBindingThroughTheRegistry() {
        val inflater = LayoutInflater.from(context)
        assertTrue(DataBindingUtil.inflate<DialogToolsBindingImpl>(inflater, R.layout.dialog_tools, null, false) is DialogToolsBindingImpl)
        // the bus module's layouts come through the app mapper's dependencies
        assertTrue(DataBindingUtil.inflate<ItemWayBindingImpl>(inflater, R.layout.item_way, null, false) is ItemWayBindingImpl)
    }

    @Test
    fun aWrongTagIsRefusedAndAnUnknownLayoutAnswersNothing() {
        val mapper = DataBinderMapperImpl()
        val wrong = View(context).apply { tag = "layout/dialog_member_0" }
        // The message quotes both the layout name and the tag it received, so a wrong tag can be
        // told apart from a missing one, which the next line checks only as a RuntimeException.
        val error = runCatching { mapper.getDataBinder(null, wrong, R.layout.dialog_tools) }.exceptionOrNull()
        assertEquals("The tag for dialog_tools is invalid. Received: layout/dialog_member_0", error?.message)
        assertTrue(runCatching { mapper.getDataBinder(null, View(context), R.layout.dialog_tools) }.exceptionOrNull() is RuntimeException)
        // item_way belongs to the bus module, so this mapper alone answers null and the lookup
        // falls to its dependencies.
        assertNull(mapper.getDataBinder(null, View(context), R.layout.item_way))
        assertEquals("viewModel", mapper.convertBrIdToString(33))
    }
}
