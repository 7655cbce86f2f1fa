package com.alnofen.zhiting.entity

import java.io.Serializable

class SelectItemValBean : Serializable
