package com.telretra.base.camera
