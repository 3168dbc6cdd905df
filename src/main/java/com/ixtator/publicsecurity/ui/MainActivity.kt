package com.ixtator.publicsecurity.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixtator.publicsecurity.databinding.ActivityMainBinding

/**
 * Hosts the navigation graph in activity_main's fragmentContainer; the graph starts at the menu.
 */
class MainActivity : AppCompatActivity() {
  private lateinit var binding: ActivityMainBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater).apply { setContentView(root) }
  }
}
