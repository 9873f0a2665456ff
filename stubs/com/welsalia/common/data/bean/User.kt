// Stand-in for the maker's signed-in user (outside code, not served).
package com.welsalia.common.data.bean

class User
