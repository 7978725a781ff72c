# One tool of the package: tool, qty, amount, requested and consigned with their dates.
lblcnt|Label||5|5|30|25|
lbltools|Label||40|5|270|40|
lblqty|Label||40|50|120|25|
lblamount|Label||165|50|145|25|
cbisrequest|CheckBox||40|80|40|30|
lblisrequest|Label||80|80|100|30|
lblrequestdate|Label||185|80|125|30|
cbisconsign|CheckBox||40|115|40|30|
lblisconsign|Label||80|115|100|30|
lblconsigndate|Label||185|115|125|30|
