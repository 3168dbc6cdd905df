/*
 * Shows the home menu: it puts the stored login name on screen and sends each menu button to its
 * navigation destination through NavigationUtil. Logout just finishes the hosting activity. The
 * view binding exists only between onViewCreated and onDestroyView.
 */
package com.ixtator.publicsecurity.ui

import android.os.Bundle
import android.view.View
import com.telretra.base.BaseFragment
import com.telretra.base.other.NavigationUtil
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.usecase.LocalUseCase
import com.ixtator.publicsecurity.databinding.FragmentMenuBinding

class MenuFragment : BaseFragment(R.layout.fragment_menu) {
  private var _binding: FragmentMenuBinding? = null
  /**
   * Throws if read outside the view lifecycle, so use it only from view callbacks.
   */
  private val binding get() = _binding!!

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = FragmentMenuBinding.bind(view)
    initView()
    initListener()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment does not keep the destroyed view hierarchy alive.
    _binding = null
  }

  private fun initView() {
    // Reads the name from LocalUseCase's stored login data each time the view is created.
    val name = LocalUseCase.getLoginData().name
    binding.memberName.text = name
  }

  private fun initListener() = binding.run {
    btnLogout.setOnClickListener { activity?.finish() }
    btnAddCase.setOnClickListener {
      // Each destination id must exist in the navigation graph this fragment belongs to.
      NavigationUtil.run { this@MenuFragment.defaultNavigateTo(R.id.addCaseFragment) }
    }
    btnManageCase.setOnClickListener {
      NavigationUtil.run { this@MenuFragment.defaultNavigateTo(R.id.managerDirCaseFragment) }
    }
    btnUploadAlbum.setOnClickListener {
      NavigationUtil.run { this@MenuFragment.defaultNavigateTo(R.id.allCaseFragment) }
    }
    btnNotUploadAlbum.setOnClickListener {
      NavigationUtil.run { this@MenuFragment.defaultNavigateTo(R.id.notUploadFragment) }
    }
  }
}
