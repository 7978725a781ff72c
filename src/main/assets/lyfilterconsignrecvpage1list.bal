# One filter of the consignment: code and name, quantity.
lblcnt|Label||5|5|30|40|
lblstkname|Label||40|5|190|40|
lblconsignqty|Label||235|5|80|40|
lblfiltercode|Label||0|0|1|1|||visible=false
lblfiltername|Label||0|0|1|1|||visible=false
