# One summary row (215 dip): row number, claim type, and the limits and totals with their captions.
lblrowno|Label||10|0|30|22
lbltype|Label||40|0|270|22|||textsize=16
captotallimit|Label||10|26|150|24|Total Limit
lbltotallimit|Label||160|26|150|24
caplimit|Label||10|52|150|24|Max per Claim
lbllimit|Label||160|52|150|24
capmileageamt|Label||10|78|150|24|Mileage per KM
lblmileageamt|Label||160|78|150|24
capmileagemin|Label||10|104|150|24|Mileage Min KM
lblmileagemin|Label||160|104|150|24
captotalclaim|Label||10|130|150|24|Total Claimed
lbltotalclaim|Label||160|130|150|24
captotalpending|Label||10|156|150|24|Pending
lbltotalpending|Label||160|156|150|24
captotalbalance|Label||10|182|150|24|Balance
lbltotalbalance|Label||160|182|150|24
