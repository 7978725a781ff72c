# The "Sale Info" tab of the first call entry.
lbls1|Label||5|5|95|25|Sales No
lblsalesno|Label||100|5|215|25
lbls2|Label||5|30|95|25|Type
lblapptype|Label||100|30|215|25
lbls3|Label||5|55|95|25|Status
lblstatus|Label||100|55|215|25
lbls4|Label||5|80|95|25|Category
lblstkcat|Label||100|80|215|25
lbls5|Label||5|105|95|25|Product
lblstk|Label||100|105|215|50
lbls6|Label||5|155|95|25|IC
lblic|Label||100|155|215|25
lbls7|Label||5|180|95|25|Name
lblname|Label||100|180|215|25
lbls8|Label||5|205|95|25|Billing
lblbilladdr|Label||100|205|215|75
lbls9|Label||5|280|95|25|Service
lblinstaddr|Label||100|280|215|75
