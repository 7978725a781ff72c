# The customer and package of one expiring package.
btnback|Button||0|0|60|40|Back
lbltitle|Label||65|0|255|40|Customer Info||textsize=18
svinfo|ScrollView||0|42|-1|428|||innerheight=560
lbli1|Label|svinfo|5|5|110|24|Sales No
lblsalesno|Label|svinfo|115|5|200|24
lbli2|Label|svinfo|5|29|110|24|Customer
lblcustname|Label|svinfo|115|29|200|24
lbli3|Label|svinfo|5|53|110|24|Type
lblapptype|Label|svinfo|115|53|200|24
lbli4|Label|svinfo|5|77|110|24|Expires in
lbldiffexpmth|Label|svinfo|115|77|200|24
lbli5|Label|svinfo|5|101|110|24|Expiry month
lblexpmth|Label|svinfo|115|101|200|24
lbli6|Label|svinfo|5|125|110|24|Expiry year
lblexpyr|Label|svinfo|115|125|200|24
lbli7|Label|svinfo|5|149|110|24|Stock code
lblstockcode|Label|svinfo|115|149|200|24
lbli8|Label|svinfo|5|173|110|24|Stock
lblstockname|Label|svinfo|115|173|200|24
lbli9|Label|svinfo|5|197|110|24|Category
lblstockcat|Label|svinfo|115|197|200|24
lbli10|Label|svinfo|5|221|110|24|CCS price
lblncsprice|Label|svinfo|115|221|200|24
lbli11|Label|svinfo|5|245|110|24|Installed
lblinstdate|Label|svinfo|115|245|200|24
lbli12|Label|svinfo|5|269|110|24|Postcode
lblpostcode|Label|svinfo|115|269|200|24
lbli13|Label|svinfo|5|293|110|24|Area
lblpostarea|Label|svinfo|115|293|200|24
lbli14|Label|svinfo|5|317|110|24|State
lblpoststate|Label|svinfo|115|317|200|24
lbli15|Label|svinfo|5|341|110|24|Mobile
lblcontacttelmob|Label|svinfo|115|341|200|24
lbli16|Label|svinfo|5|365|110|24|Home
lblcontacttelhse|Label|svinfo|115|365|200|24
lbli17|Label|svinfo|5|389|110|24|Office
lblcontactteloff|Label|svinfo|115|389|200|24
lbli18|Label|svinfo|5|413|110|24|Requires CCS
lblrequirencs|Label|svinfo|115|413|200|24
lbli19|Label|svinfo|5|437|110|24|Manager
lblmanagercode|Label|svinfo|115|437|200|24
lbli20|Label|svinfo|5|461|110|24|Chief
lblchiefcode|Label|svinfo|115|461|200|24
lbli21|Label|svinfo|5|485|110|24|Remark
lblconfigremark|Label|svinfo|115|485|200|60
