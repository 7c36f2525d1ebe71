<html>
<head><title>Hukamnama Rakab Ganj Sahib</title></head>
<body>
<table>
<tr><td>Gurmukhi </td><td>Rakab Ganj Sahib Today</td><td>rakab ganj sample gurmukhi line ]1]</td></tr>
<tr><td>PunjabiArth </td><td>rakab ganj sample punjabi meaning.</td></tr>
<tr><td>EnglishTranslation </td><td>Rakab Ganj sample English meaning.</td></tr>
</table>
</body>
</html>
