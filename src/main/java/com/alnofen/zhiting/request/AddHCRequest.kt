package com.alnofen.zhiting.request

class AddHCRequest
