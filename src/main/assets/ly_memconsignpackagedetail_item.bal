# One line of a package consignment: code and name, requested, consigned and received quantities.
lblcnt|Label||5|5|30|25|
lblstkname|Label||40|5|270|40|
lblreqqty|Label||40|50|90|25|
lblconsignqty|Label||135|50|90|25|
lblrecvqty|Label||230|50|80|25|
