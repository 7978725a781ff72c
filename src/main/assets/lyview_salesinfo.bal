# Tab "Sales Info".
cap_lblproduct|Label||5|5|110|28|Product
lblproduct|Label||120|5|195|28
cap_lblsalesdate|Label||5|35|110|28|Sales Date
lblsalesdate|Label||120|35|195|28
cap_lblpono|Label||5|65|110|28|PO No
lblpono|Label||120|65|195|28
cap_lbloutrightprice|Label||5|95|110|28|Outright Price
lbloutrightprice|Label||120|95|195|28
cap_lblrentalfees|Label||5|125|110|28|Rental Fees
lblrentalfees|Label||120|125|195|28
cap_lblpfees|Label||5|155|110|28|Processing Fee
lblpfees|Label||120|155|195|28
cap_lblapptype|Label||5|185|110|28|App Type
lblapptype|Label||120|185|195|28
cap_lblrentalscheme|Label||5|215|110|28|Rental Scheme
lblrentalscheme|Label||120|215|195|28
cap_lblsalesstatus|Label||5|245|110|28|Sales Status
lblsalesstatus|Label||120|245|195|28
cap_lblcurrentstage|Label||5|275|110|28|Current Stage
lblcurrentstage|Label||120|275|195|28
cap_lblpromocode|Label||5|305|110|28|Promo Code
lblpromocode|Label||120|305|195|28
cap_lblvirtualacc|Label||5|335|110|28|Virtual Acc
lblvirtualacc|Label||120|335|195|28
