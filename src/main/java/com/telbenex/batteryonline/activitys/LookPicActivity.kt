/*
 * onCreate lists the .jpg files of the app's external Pictures folder once, sorts them by name in
 * descending order and shows them in a three-column grid. Each cell loads its file through Glide,
 * and a tap passes the file's full path to ImageDialogFragment. An absent folder gives an empty
 * grid rather than an error.
 */
package com.telbenex.batteryonline.activitys

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.fragment.ImageDialogFragment

import java.io.File

import org.devio.hi.ui.title.HiNavigationBar

/**
 * The parking photos MapActivity's camera saved (its Pictures folder), newest first; a tap shows
 * one in ImageDialogFragment.
 */
@Route(path = ConstAct.DOLOOKPIC)
class LookPicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_pic)
        val navBar = findViewById<HiNavigationBar>(R.id.nav_bar)
        // The back arrow in the bar only closes the screen.
        navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener {
            finish()
        }
        // MapActivity names each photo after the time it was taken, so the names sort by age.
        val photos = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles { f -> f.name.endsWith(".jpg") }
            ?.sortedByDescending { it.name } ?: emptyList()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Three photos a row.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The list is read once in onCreate, so photos saved while the screen is open
                // appear only after it is opened again.
                val photo: File = photos[position]
                // Glide is tied to this activity, so loads still running stop when it is
                // destroyed.
                Glide.with(this@LookPicActivity).load(photo).into(holder.itemView.findViewById<ImageView>(R.id.image))
                holder.itemView.setOnClickListener {
                    // The dialog gets the absolute path, and "image" is its fragment tag.
                    ImageDialogFragment.newInstance(photo.absolutePath).show(supportFragmentManager, "image")
                }
            }

            override fun getItemCount(): Int = photos.size
        }
    }
}
