# One stock line of a consignment: code, name and the quantities.
lblcnt|Label||5|5|30|25|
lblstkcode|Label||40|5|270|25|
lblstkname|Label||40|35|270|25|
lblh1|Label||40|65|90|25|Request
lblreqqty|Label||130|65|50|25|
lblh2|Label||180|65|80|25|Consign
lblconsignqty|Label||260|65|50|25|
lblh3|Label||40|95|90|25|Received
lblrecvqty|Label||130|95|50|25|
lblh4|Label||180|95|80|25|Cancel
lblcanqty|Label||260|95|50|25|
lblh5|Label||40|125|90|25|Lost
lbllostqty|Label||130|125|50|25|
