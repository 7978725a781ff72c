# GPS check-in: back, title, the map, the GPS state (online/offline) and Check In (enabled once there is a fix).
btnback|Button||0|0|60|44|Back
lbltitle|Label||70|0|250|44|Check In||textsize=20
mapfragment1|anywheresoftware.b4a.objects.MapFragmentWrapper||0|44|-1|330
btnonline|Button||10|380|140|40|GPS Online||visible=false
btnoffline|Button||10|380|140|40|GPS Offline||visible=false
btnsave|Button||170|380|140|40|Check In||enabled=false
