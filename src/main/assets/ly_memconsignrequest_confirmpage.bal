# Confirm page of a consignment request, receive or return: the total and the item summary.
lblh1|Label||10|5|120|30|Total Qty:
lbltotqty_cp|Label||130|5|150|30|
lblsummary_cp|Label||10|40|280|500|
