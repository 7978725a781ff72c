# One expiry row: 60 dip collapsed (count, customer, type, open button, sales no), the rest when expanded.
# The code reads children by index: 3 = btndetail, 8 = lblsalesno, 22 = btndetail2.
lblcnt|Label||0|0|30|30
lblcustname|Label||30|0|160|30
lblapptype|Label||190|0|60|30
btndetail|Button||260|5|55|40|Open
lble1|Label||30|30|70|30|Sales No
lble2|Label||30|70|130|28|Expires in (months)
lble3|Label||30|98|130|28|Expiry month
lble4|Label||30|126|130|28|Expiry year
lblsalesno|Label||100|30|150|30
lbldiffexpmth|Label||160|70|150|28
lblexpmth|Label||160|98|150|28
lblexpyr|Label||160|126|150|28
lble5|Label||30|154|130|28|Mobile
lblcontacttelmob|Label||160|154|150|28
lble6|Label||30|182|130|28|Stock code
lblstockcode|Label||160|182|150|28
lble7|Label||30|210|130|28|Stock
lblstockname|Label||160|210|150|28
lble8|Label||30|238|130|28|CCS price
lblncsprice|Label||160|238|150|28
lble9|Label||30|270|130|28|Customer info
lble10|Label||0|266|-1|1|||color=#CCCCCC
btndetail2|Button||160|266|150|40|Open||visible=false
