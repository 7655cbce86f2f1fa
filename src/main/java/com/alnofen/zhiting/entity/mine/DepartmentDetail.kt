package com.alnofen.zhiting.entity.mine

class DepartmentDetail
